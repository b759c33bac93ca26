/*
 * Gson-exposed reference to a schedule's presenter, identified by user id, external id or email.
 * The constructor and the two factories each set one of these and leave the others null.
 * Schedule.Validate does not check the presenter, so none of these is required.
 */
package com.pelrifen.sdk.v2.model.objects;

import shadow.com.google.gson.annotations.Expose;

public class SchedulePresenter {
    @Expose public String userId; // GUID
    @Expose public String userEmail;
    /**
     * No constructor or factory sets fullName; only assigning the public field fills it.
     */
    @Expose public String fullName;
    @Expose public String userExternalId; // user-specified

    public SchedulePresenter() {
    }

    public SchedulePresenter(String userId) {
        this.userId = userId;
    }

    public static SchedulePresenter SchedulePresenterByUserExternalId(String userExternalId) {
        SchedulePresenter schedulePresenter = new SchedulePresenter();
        schedulePresenter.userExternalId = userExternalId;
        return schedulePresenter;
    }

    public static SchedulePresenter SchedulePresenterByUserEmail(String userEmail) {
        SchedulePresenter schedulePresenter = new SchedulePresenter();
        schedulePresenter.userEmail = userEmail;
        return schedulePresenter;
    }

    @Override
    public String toString() {
        return "SchedulePresenter{" +
                "userId='" + userId + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", userExternalId='" + userExternalId + '\'' +
                ", fullName='" + fullName + '\'' +
                '}';
    }
}
