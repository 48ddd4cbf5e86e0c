/*
 * Retrofit declaration of the app's REST endpoints, resolved against the base URL of the Retrofit
 * instance that creates it. Every method returns an RxJava Observable that emits the parsed
 * response when subscribed, so a Gson converter and an RxJava2 call adapter must be registered.
 * JSON requests pass a JsonObject body whose keys the caller builds. Form-style requests send each
 * value as a named RequestBody part. Path placeholders in braces are filled from @Path arguments.
 */
package com.teldevio.clientcrm.apis;

import com.google.gson.JsonObject;
import com.teldevio.clientcrm.model.AppUpdater;
import com.teldevio.clientcrm.model.SimpleOkResponse;
import com.teldevio.clientcrm.model.TokenResponse;
import com.teldevio.clientcrm.model.adminProject.AdminProjectsData;
import com.teldevio.clientcrm.model.commentsData.AddCommentRes;
import com.teldevio.clientcrm.model.commentsData.CommentsData;
import com.teldevio.clientcrm.model.discusion.DiscussionCommentListRes;
import com.teldevio.clientcrm.model.discusion.DiscussionListRes;
import com.teldevio.clientcrm.model.login.LoginResponse;
import com.teldevio.clientcrm.model.members.MembersRes;
import com.teldevio.clientcrm.model.notidata.NotiData;
import com.teldevio.clientcrm.model.projects.ProjectsData;
import com.teldevio.clientcrm.model.tasklist.TaskList;
import com.teldevio.clientcrm.model.ticket.TicketRes;
import com.teldevio.clientcrm.model.ticketService.TicketServiceRes;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ApiInterface {

    @GET("admin/get_members_list")
    Observable<MembersRes> getAllMembers();

    /**
     * The server reads the keys in the body, and this interface does not fix them, so callers must
     * build the JsonObject with the names it expects.
     */
    @POST("login/customer_login")
    Observable<LoginResponse> login(@Body JsonObject object);

    @POST("taskprojects/checkapp_verion")
    Observable<AppUpdater> getIsAppUpdated(@Body JsonObject object);

    /**
     * Retrofit replaces {clientID} with the argument and URL-encodes it, so an id with a slash
     * becomes %2F rather than a new path segment.
     */
    @GET("clientprojects/getProjects/{clientID}")
    Observable<ProjectsData> getProjects(@Path("clientID") String id);

    @Multipart
    @POST("tickets")
    Observable<SimpleOkResponse> uploadTicket(@Part("contactid") RequestBody contactid, @Part("userid") RequestBody userids, @Part MultipartBody.Part file, @Part("project_id") RequestBody project_id, @Part("subject") RequestBody subject
            , @Part("priority") RequestBody priortiy, @Part("service") RequestBody service, @Part("assigned") RequestBody assigned, @Part("message") RequestBody message, @Part("department") RequestBody department);

    /**
     * Takes the same parts in the same order as uploadTicket, plus the ticket id in the path;
     * changes to one call's fields usually apply to the other.
     */
    @Multipart
    @POST("ticketproject/update_ticket/{ticketId}")
    Observable<SimpleOkResponse> updateTicket(@Path("ticketId") String ticketId, @Part("contactid") RequestBody contactid, @Part("userid") RequestBody userids, @Part MultipartBody.Part file, @Part("project_id") RequestBody project_id, @Part("subject") RequestBody subject
            , @Part("priority") RequestBody priortiy, @Part("service") RequestBody service, @Part("assigned") RequestBody assigned, @Part("message") RequestBody message, @Part("department") RequestBody department);

    /**
     * The staff field is named staffid here, while the discussion upload below uses staff_id; each
     * name must match what its endpoint expects.
     */
    @Multipart
    @POST("clientprojects/upload_filedata")
    Observable<AddCommentRes> uploadFile(@Part MultipartBody.Part file, @Part("contact_id") RequestBody contact_id, @Part("staffid") RequestBody staffid, @Part("taskid") RequestBody taskid);

    @Multipart
    @POST("discussion/add_new_comment_attachemnt")
    Observable<AddCommentRes> uploadDiscCommentFile(@Part MultipartBody.Part file, @Part("contact_id") RequestBody contactId, @Part("staff_id") RequestBody staffId
            , @Part("discussion_id") RequestBody discId, @Part("discussion_type") RequestBody discType);

    /**
     * Sent as multipart even though it carries no file, so all four values travel as form parts.
     */
    @Multipart
    @POST("clientprojects/taskcommentadd")
    Observable<AddCommentRes> addCommentToTask(@Part("content") RequestBody content, @Part("contact_id") RequestBody contact_id, @Part("staffid") RequestBody staffid, @Part("taskid") RequestBody taskid);

    @GET("Taskprojects/getNotification/{clientID}")
    Observable<NotiData> getNotificationData(@Path("clientID") String clientID);

    @GET("clientprojects/getProjectstask/{projectId}")
    Observable<TaskList> getTaskList(@Path("projectId") String projectId);


    @GET("discussion/discussionlist/{projectId}")
    Observable<DiscussionListRes> getDiscussionList(@Path("projectId") String projectId);


    /**
     * A GET on tasks/{taskId} whose reply is parsed as the task's comments.
     */
    @GET("tasks/{taskId}")
    Observable<CommentsData> getCommentsData(@Path("taskId") String taskId);

    /**
     * The last segment is always the fixed word regular, so this call cannot request any other
     * comment type.
     */
    @GET("discussion/get_discussion_comments/{discId}/regular")
    Observable<DiscussionCommentListRes> getDiscussionCommentsData(@Path("discId") String discId);

    @Multipart
    @POST("discussion/add_new_comment")
    Observable<AddCommentRes> addDiscussComment(@Part("content") RequestBody content, @Part("contact_id") RequestBody contact_id, @Part("staff_id") RequestBody staff_id, @Part("discussion_id") RequestBody discId, @Part("discussion_type") RequestBody discussion_type);

    /**
     * Uses the same eleven fields as updateTask; updateTask also puts the task id in the path.
     */
    @Multipart
    @POST("tasks")
    Observable<SimpleOkResponse> addNewTask(@Part("name") RequestBody name, @Part("startdate") RequestBody startdate, @Part("duedate") RequestBody duedate
            , @Part("priority") RequestBody priority, @Part("rel_type") RequestBody rel_type, @Part("rel_id") RequestBody rel_id, @Part("tags") RequestBody tags
            , @Part("description") RequestBody description, @Part("visible_to_client") RequestBody visible_to_client, @Part("is_added_from_contact") RequestBody is_added_from_contact
            , @Part("addedfrom") RequestBody addedfrom);

    @Multipart
    @POST("taskprojects/update_task/{taskId}")
    Observable<SimpleOkResponse> updateTask(@Path("taskId") String taskId, @Part("name") RequestBody name, @Part("startdate") RequestBody startdate, @Part("duedate") RequestBody duedate
            , @Part("priority") RequestBody priority, @Part("rel_type") RequestBody rel_type, @Part("rel_id") RequestBody rel_id, @Part("tags") RequestBody tags
            , @Part("description") RequestBody description, @Part("visible_to_client") RequestBody visible_to_client, @Part("is_added_from_contact") RequestBody is_added_from_contact
            , @Part("addedfrom") RequestBody addedfrom);


    @POST("discussion/add_discussion")
    Observable<SimpleOkResponse> createNewDiscussion(@Body JsonObject object);

    /**
     * The discussion id goes in the path while the changed values go in the JSON body.
     */
    @POST("discussion/update_discussion/{discusId}")
    Observable<SimpleOkResponse> updateDiscussion(@Path("discusId") String discusId, @Body JsonObject object);


    /**
     * A DELETE with no body; only the id in the path identifies the discussion.
     */
    @DELETE("discussion/delete_discussion/{discusId}")
    Observable<SimpleOkResponse> deleteDiscussion(@Path("discusId") String discusId);


    @GET("ticketproject/ticketlist/{projectId}")
    Observable<TicketRes> getTicketList(@Path("projectId") String projectId);



    @POST("service/add_service")
    Observable<TicketServiceRes> addTicketService(@Body JsonObject object);

    @GET("service/servicelist")
    Observable<TicketServiceRes> getTicketServiceList();

    /**
     * Both segments are required and positional, so the admin id must come before the status.
     */
    @GET("admin/getProjects/{adminId}/{status}")
    Observable<AdminProjectsData> getAdminProjects(@Path("adminId") String adminId, @Path("status") String status);

    /**
     * getDemoToken and getLiveToken send the identical GET to admin/get_tokendata; they differ
     * only in name.
     */
    @GET("admin/get_tokendata")
    Observable<TokenResponse> getDemoToken();

    @GET("admin/get_tokendata")
    Observable<TokenResponse> getLiveToken();
}
