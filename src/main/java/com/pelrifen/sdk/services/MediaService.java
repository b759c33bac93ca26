package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Media;
import com.pelrifen.sdk.model.objects.MediaAccessLink;
import com.pelrifen.sdk.model.objects.MediaShare;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.GsonBuilder;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * Client for media and their linking and sharing sub-resources. Every list call needs limit > 0,
 * and an offset is only sent when one is non-empty.
 */
public class MediaService {
    private final Echo360Api _echoAPI;
    private final String SERVICEURI = "/public/api/v1/medias";

    public MediaService(Echo360Api echoAPI) {
        this._echoAPI = echoAPI;
    }

    /**
     * Fetches a list of medias
     *
     * @param limit  Queried records limit, required
     * @param offset Queried records offset
     * @return ListRequest<Media>  Medias
     */
    public ListRequest<Media> list(int limit, String offset) throws Echo360Exception {
        // Ensure required parameters have a value
        if (limit <= 0) throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");

        // Build authentication header
        String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        // Null and empty offset are treated the same: no offset parameter is sent, which requests
        // the first page.
        String strResponse = null;

        // Offset, used in next page for large number of rows
        if (offset != null && !offset.isEmpty())
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?limit=" + limit + "&offset=" + offset, null, false);
        else
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?limit=" + limit, null, false);

        if (strResponse != null) {
            // The pattern has milliseconds and no zone field, so the JVM default time zone applies
            // when parsing. Example: "2021-03-04T10:15:30.250" parses with 250 ms.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();

            // The TypeToken keeps ListRequest<Media> generic, so the items are read as Media with
            // the date format above.
            Type classType = new TypeToken<ListRequest<Media>>() {
            }.getType();

            return gson.fromJson(strResponse, classType);
        } else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Fetches the List of media related with a lesson.
     *
     * @param lessonId Lesson id
     * @param limit    Queried records limit, required
     * @param offset   Queried records offset
     * @return ListRequest<Media> Medias
     */
    public ListRequest<Media> listForLesson(String lessonId, int limit, String offset) throws Echo360Exception {
        // Ensure required parameters have a value
        if (limit <= 0) throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
        // The limit is checked before lessonId, so when both are invalid the limit message is the
        // one reported.
        if (lessonId == null || lessonId.isEmpty())
            throw new Echo360Exception("INVALID_PARAMETER", "LessonId is required");
        // Build authentication header
        String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        // The filter goes first in the query, then limit, then offset. Example: lessonId "L1",
        // limit 50, offset "abc" gives /public/api/v1/medias?lessonId=L1&limit=50&offset=abc. The
        // offset is opaque and passed verbatim.
        String strResponse = null;

        // Offset, used in next page for large number of rows
        if (offset != null && !offset.isEmpty())
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?lessonId=" + lessonId + "&limit=" + limit + "&offset=" + offset, null, false);
        else
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?lessonId=" + lessonId + "&limit=" + limit, null, false);

        if (strResponse != null) {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();

            Type classType = new TypeToken<ListRequest<Media>>() {
            }.getType();

            return gson.fromJson(strResponse, classType);
        } else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Fetches the List of media related with a section.
     *
     * @param sectionId section id
     * @param limit     Queried records limit, required
     * @param offset    Queried records offset
     * @return ListRequest<Media> Medias
     */
    public ListRequest<Media> listForSection(String sectionId, int limit, String offset) throws Echo360Exception {
        // Ensure required parameters have a value
        if (limit <= 0) throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
        // Same order as listForLesson: limit first, then sectionId.
        if (sectionId == null || sectionId.isEmpty())
            throw new Echo360Exception("INVALID_PARAMETER", "SectionId is required");
        // Build authentication header
        String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        // Builds the query as ?sectionId=...&limit=..., with &offset= appended only when an offset
        // is given.
        String strResponse = null;

        // Offset, used in next page for large number of rows
        if (offset != null && !offset.isEmpty())
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?sectionId=" + sectionId + "&limit=" + limit + "&offset=" + offset, null, false);
        else
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?sectionId=" + sectionId + "&limit=" + limit, null, false);

        if (strResponse != null) {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();

            Type classType = new TypeToken<ListRequest<Media>>() {
            }.getType();

            return gson.fromJson(strResponse, classType);
        } else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Fetches the List of media related with a Course.
     *
     * @param courseId Course id
     * @param limit    Queried records limit, required
     * @param offset   Queried records offset
     * @return ListRequest<Media> Medias
     */
    public ListRequest<Media> listForCourse(String courseId, int limit, String offset) throws Echo360Exception {
        // Ensure required parameters have a value
        if (limit <= 0) throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
        // Same order as listForLesson: limit first, then courseId.
        if (courseId == null || courseId.isEmpty())
            throw new Echo360Exception("INVALID_PARAMETER", "CourseId is required");
        // Build authentication header
        String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        // Builds the query as ?courseId=...&limit=..., with &offset= appended only when an offset
        // is given.
        String strResponse = null;

        // Offset, used in next page for large number of rows
        if (offset != null && !offset.isEmpty())
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?courseId=" + courseId + "&limit=" + limit + "&offset=" + offset, null, false);
        else
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?courseId=" + courseId + "&limit=" + limit, null, false);

        if (strResponse != null) {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();

            Type classType = new TypeToken<ListRequest<Media>>() {
            }.getType();

            return gson.fromJson(strResponse, classType);
        } else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Fetches the List of media related with a Term.
     *
     * @param termId Term id
     * @param limit  Queried records limit, required
     * @param offset Queried records offset
     * @return ListRequest<Media> Medias
     */
    public ListRequest<Media> listForTerm(String termId, int limit, String offset) throws Echo360Exception {
        // Ensure required parameters have a value
        if (limit <= 0) throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
        // Same order as listForLesson: limit first, then termId.
        if (termId == null || termId.isEmpty()) throw new Echo360Exception("INVALID_PARAMETER", "TermId is required");
        // Build authentication header
        String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        // Builds the query as ?termId=...&limit=..., with &offset= appended only when an offset is
        // given.
        String strResponse = null;

        // Offset, used in next page for large number of rows
        if (offset != null && !offset.isEmpty())
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?termId=" + termId + "&limit=" + limit + "&offset=" + offset, null, false);
        else
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?termId=" + termId + "&limit=" + limit, null, false);

        if (strResponse != null) {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();

            Type classType = new TypeToken<ListRequest<Media>>() {
            }.getType();

            return gson.fromJson(strResponse, classType);
        } else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * This endpoint returns the information of a media specified by id
     *
     * @param mediaId  Echo360 Media ID.
     * @return Media single media that has the id param given
     */
    public Media get(String mediaId) throws Echo360Exception {
        // Ensure required parameters have a value
        if (mediaId == null || mediaId.isEmpty())
            throw new Echo360Exception("INVALID_PARAMETER", "MediaId cannot be empty");

        // Build authentication header
        String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        // The id is concatenated as given, so it must already be usable as a single path segment.
        String finalUri = SERVICEURI + "/" + mediaId;

        String strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, finalUri, null, false);

        // A null response throws NOT_FOUND instead of returning null.
        if (strResponse != null) {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();

            return gson.fromJson(strResponse, Media.class);
        } else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Fetches a list of access links for the media given
     *
     * @param mediaId Echo360 Media ID, required.
     * @param limit   Queried records limit, required
     * @param offset  Queried records offset
     * @return ListRequest<MediaAccessLink> access links available
     */
    public ListRequest<MediaAccessLink> getAccessLinks(String mediaId, int limit, String offset) throws Echo360Exception {
        // Ensure required parameters have a value
        if (limit <= 0) throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
        if (mediaId == null || mediaId.isEmpty())
            throw new Echo360Exception("INVALID_PARAMETER", "MediaId cannot be empty");

        // Build authentication header
        String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        // Access links are a sub-collection of one media. The paging parameters are appended after
        // /linking, for example /public/api/v1/medias/M1/linking?limit=10.
        String finalUri = SERVICEURI + "/" + mediaId + "/linking";

        // Offset, used in next page for large number of rows
        String strResponse = null;
        // Null and empty offset both request the first page of links.
        if (offset != null && !offset.isEmpty())
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, finalUri + "?limit=" + limit + "&offset=" + offset, null, false);
        else
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, finalUri + "?limit=" + limit, null, false);

        if (strResponse != null) {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();

            Type classType = new TypeToken<ListRequest<MediaAccessLink>>() {
            }.getType();

            return gson.fromJson(strResponse, classType);
        } else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * This endpoint returns a single access link of the media given
     *
     * @param mediaId      Echo360 Media ID, required.
     * @param accessLinkId Echo360 access link id, required
     * @return MediaAccessLink access link
     */
    public MediaAccessLink getAccessLink(String mediaId, String accessLinkId) throws Echo360Exception {
        // Ensure required parameters have a value
        if (mediaId == null || mediaId.isEmpty())
            throw new Echo360Exception("INVALID_PARAMETER", "MediaId cannot be empty");
        // Both ids are required. mediaId is checked first, so its message wins when both are
        // missing.
        if (accessLinkId == null || accessLinkId.isEmpty())
            throw new Echo360Exception("INVALID_PARAMETER", "AccessLinkId cannot be empty");

        // Build authentication header
        String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        // Example: mediaId "M1" and accessLinkId "A2" give /public/api/v1/medias/M1/linking/A2.
        String finalUri = SERVICEURI + "/" + mediaId + "/linking/" + accessLinkId;

        String strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, finalUri, null, false);

        if (strResponse != null) {
            // This is a plain Gson with no pattern set, so any date fields use Gson's default date
            // handling, not the format used by getAccessLinks.
            Gson gson = new Gson();

            return gson.fromJson(strResponse, MediaAccessLink.class);
        } else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }


    /**
     * Fetches a list of Shares for the media given
     *
     * @param mediaId Echo360 Media ID, required
     * @param limit   Queried records limit, required
     * @param offset  Queried records offset
     * @return ListRequest<MediaShare> Shares for media
     */
    public ListRequest<MediaShare> getShares(String mediaId, int limit, String offset) throws Echo360Exception {
        // Ensure required parameters have a value
        if (limit <= 0) throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
        // The limit is checked before mediaId, as in the other list calls.
        if (mediaId == null || mediaId.isEmpty())
            throw new Echo360Exception("INVALID_PARAMETER", "MediaId cannot be empty");

        // Build authentication header
        String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        // Shares are a sub-collection of one media. Paging is appended after /sharing.
        String finalUri = SERVICEURI + "/" + mediaId + "/sharing";

        String strResponse = null;
        // Null and empty offset both request the first page of shares.
        if (offset != null && !offset.isEmpty())
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, finalUri + "?limit=" + limit + "&offset=" + offset, null, false);
        else
            strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, finalUri + "?limit=" + limit, null, false);

        if (strResponse != null) {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();

            Type classType = new TypeToken<ListRequest<MediaShare>>() {
            }.getType();

            return gson.fromJson(strResponse, classType);
        } else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * This endpoint returns the share of the media given for a user
     *
     * @param mediaId Echo360 Media ID, required.
     * @param userId  Echo360 User ID, required.
     * @return MediaShare share of the media for the user
     */
    public MediaShare getShare(String mediaId, String userId) throws Echo360Exception {
        // Ensure required parameters have a value
        if (mediaId == null || mediaId.isEmpty())
            throw new Echo360Exception("INVALID_PARAMETER", "MediaId cannot be empty");
        // mediaId is checked first, so its message wins when both ids are missing.
        if (userId == null || userId.isEmpty())
            throw new Echo360Exception("INVALID_PARAMETER", "User id cannot be empty");

        // Build authentication header
        String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        // A share is addressed per user. Example: /public/api/v1/medias/M1/sharing/U9.
        String finalUri = SERVICEURI + "/" + mediaId + "/sharing/" + userId;

        String strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, finalUri, null, false);

        if (strResponse != null) {
            // This is a plain Gson with no pattern set, so any date fields use Gson's default date
            // handling, not the format used by getShares.
            Gson gson = new Gson();

            return gson.fromJson(strResponse, MediaShare.class);
        } else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }
}
