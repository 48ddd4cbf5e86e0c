/*
 * Gson model for a response that carries a list of projects and a list of project statuses, read
 * from the "projects" and "projects_status" keys. Both lists start null and stay null when their
 * key is missing from the JSON.
 */
package com.teldevio.clientcrm.model.adminProject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldevio.clientcrm.model.projects.ProjectsList;

public class AdminProject {

    @SerializedName("projects")
    @Expose
    private java.util.List<ProjectsList> projects = null;
    @SerializedName("projects_status")
    @Expose
    private java.util.List<AdminProjectStatus> projectsStatus = null;

    public java.util.List<ProjectsList> getProjects() {
        return projects;
    }

    public void setProjects(java.util.List<ProjectsList> projects) {
        this.projects = projects;
    }

    public java.util.List<AdminProjectStatus> getProjectsStatus() {
        return projectsStatus;
    }

    public void setProjectsStatus(java.util.List<AdminProjectStatus> projectsStatus) {
        this.projectsStatus = projectsStatus;
    }

}
