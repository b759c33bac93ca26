package com.pelrifen.sdk.model.requests;

import java.util.List;

/**
 * This class represents a generic return from the API for using list() methods
 */
public class ListRequest<T> {
    public Boolean has_more;
    public String next;
    public List<T> data;

    /**
     * Takes the text after the last '=' in next, e.g. "...?limit=10&offset=20" gives "20"; empty
     * when there is no more.
     */
    public String offset(){
        if(has_more) {
            int offsetValueLocation = next.lastIndexOf("=");
            return next.substring(offsetValueLocation + 1);
        } else {
            return "";
        }
    }

}
