package com.ixmero.wxzhly.network;

import com.ixmero.framework.http.HttpResult;

import java.util.HashMap;

public final class BasicInfoApi extends ApiClient {

    public static HttpResult getBasicInfoTags() {
        HashMap params = new HashMap();
        params.put("type", "scenicSpot");
        return request("http://server.travel.example:8101/basic/basicInfoTag.jsp", params);
    }

    public static HttpResult getBasicInfoList(String basicInfoType) {
        if (basicInfoType == null) {
            return null;
        }
        HashMap params = new HashMap();
        params.put("type", basicInfoType);
        return request("http://server.travel.example:8101/basic/basicInfoList.jsp", params);
    }

    public static HttpResult getBasicInfo(String basicInfoType, String basicInfoId) {
        if (basicInfoType == null || basicInfoId == null) {
            return null;
        }
        HashMap params = new HashMap();
        params.put("type", basicInfoType);
        params.put("id", basicInfoId);
        return request("http://server.travel.example:8101/basic/basicInfo.jsp", params);
    }

    public static HttpResult getBasicInfoCategory(String basicInfoType) {
        if (basicInfoType == null) {
            return null;
        }
        HashMap params = new HashMap();
        params.put("type", basicInfoType);
        return request("http://server.travel.example:8101/basic/basicInfoCategory.jsp", params);
    }
}
