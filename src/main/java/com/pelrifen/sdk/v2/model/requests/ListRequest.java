/*
 * Holds one page of listed items plus paging state; offset() pulls the offset query value out of
 * the next link.
 */
package com.pelrifen.sdk.v2.model.requests;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * List Request object class
 * @param <T>
 */
public class ListRequest<T> {
	/**
	 * The List Objects
	 */
	public List<T> data;

	public Boolean has_more;

	public String next;

	public String offset() {
		if (has_more) {
			String result = "";
			// Scans key=value pairs split on & and =; the last offset pair wins, and no such pair
			// yields "".
			Pattern pat = Pattern.compile("([^&=]+)=([^&]*)");
			Matcher matcher = pat.matcher(next);
			while (matcher.find()) {
				if (matcher.group(1).equals("offset")) {
					result = matcher.group(2);
				}
			}
			return result;
		} else {
			return "";
		}
	}

}
