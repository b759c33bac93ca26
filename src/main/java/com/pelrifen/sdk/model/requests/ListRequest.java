package com.pelrifen.sdk.model.requests;

import java.util.List;

/**
 * This class represents a generic return from the API for using list() methods
 */
public class ListRequest<T> {
    public Boolean has_more;
    public String next;
    public List<T> data;

    public String offset(){
        if(has_more) {
            String tempString = next;
            int offsetValueLocation = tempString.lastIndexOf("=");
            return tempString.substring(offsetValueLocation + 1, tempString.length());
        } else {
            return "";
        }
    }

}
