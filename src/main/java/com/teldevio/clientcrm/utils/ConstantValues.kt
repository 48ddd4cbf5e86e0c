/*
 * Holds integer codes and string keys as compile-time constants in the companion object of an
 * interface, so callers read them as ConstantValues.NAME without implementing the interface. The
 * four integer codes (101, 102, 103, 210) are all distinct, so comparing one against another never
 * matches by accident.
 */
package com.teldevio.clientcrm.utils

interface ConstantValues {

    companion object {

        const val REQUEST_PERMISSION_CODE = 210

        const val REQUEST_PICK_FROM_CAMERA = 101
        const val REQUEST_PICK_FROM_GALLERY = 102

        const val ADD_COMMENT = 103

        const val ID = "id"

        const val IS_LOGIN = "isLogin"

        const val NAME = "name"
        const val MOBILE = "mobile"
        const val EMAIL = "email"
        const val TOKEN = "token"
        const val PASS = "password"
        const val USER_ID = "userid"

        const val ADMIN_ID = "staffId"
        const val TASK_ID = "taskId"
        const val COMMENT = "comment"
        const val PROJECT_ID = "projectId"
        const val PROJECT_NAME = "projectName"

        const val DISC_ID = "discId"

        const val DEVICE_TOKEN = "deviceToken"

        const val LOGIN_TYPE = "type"
        /**
         * String comparisons against these values are case-sensitive unless the caller says
         * otherwise: "staff" is lowercase while "Client" and "Employee" are capitalised.
         */
        const val ADMIN = "staff"
        const val CLIENT = "Client"
        const val EMPLOYEE = "Employee"

        const val TASK = "task"
        const val DISCUSSION = "discussion"
        const val TICKET = "ticket"

        const val TICKET_ID = "ticketId"

    }
}
