/*
 * Fetches basic information over GET: tags for scenic spots, lists and categories by type, and one
 * item by type and id. Each method builds a fresh parameter map and passes it to
 * ApiClient.request.
 */
package com.ixmero.wxzhly.network;

import com.ixmero.framework.c.HttpException;
import com.ixmero.framework.http.HttpResult;

import java.util.HashMap;

public final class BasicInfoApi extends ApiClient {

    /**
     * The type is fixed to "scenicSpot", so the method takes no argument.
     */
    public static HttpResult getBasicInfoTags() throws HttpException {
        HashMap params = new HashMap();
        params.put("type", "scenicSpot");
        return request("http://server.travel.example:8101/basic/basicInfoTag.jsp", params);
    }

    public static HttpResult getBasicInfoList(String basicInfoType) throws HttpException {
        // A null type returns null without any request, so callers must handle a null result
        // separately from HttpException.
        if (basicInfoType == null) {
            return null;
        }
        HashMap params = new HashMap();
        params.put("type", basicInfoType);
        return request("http://server.travel.example:8101/basic/basicInfoList.jsp", params);
    }

    public static HttpResult getBasicInfo(String basicInfoType, String basicInfoId) throws HttpException {
        // Both type and id are required; if either is null, the method returns null.
        if (basicInfoType == null || basicInfoId == null) {
            return null;
        }
        HashMap params = new HashMap();
        params.put("type", basicInfoType);
        params.put("id", basicInfoId);
        return request("http://server.travel.example:8101/basic/basicInfo.jsp", params);
    }

    public static HttpResult getBasicInfoCategory(String basicInfoType) throws HttpException {
        if (basicInfoType == null) {
            return null;
        }
        HashMap params = new HashMap();
        params.put("type", basicInfoType);
        return request("http://server.travel.example:8101/basic/basicInfoCategory.jsp", params);
    }
}
