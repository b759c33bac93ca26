package com.pelrifen.sdk.v2.model.objects;

public class ScheduleListOptions {
    public String filterByCampus;
    public String filterByBuilding;
    public String filterByRoom;

    public String appendableUrlParameterString() {
        String parameters = "";
        if (filterByCampus != null && !filterByCampus.isEmpty()) {
            parameters += "&campus=" + filterByCampus;
        }
        if (filterByBuilding != null && !filterByBuilding.isEmpty()) {
            parameters += "&building=" + filterByBuilding;
        }
        if (filterByRoom != null && !filterByRoom.isEmpty()) {
            parameters += "&room=" + filterByRoom;
        }

        return parameters;
    }
}
