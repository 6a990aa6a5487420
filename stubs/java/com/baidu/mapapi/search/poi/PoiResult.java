// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): the places of one search page.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private List<PoiInfo> pois;
    /**
     * Only toString reads it; the Baidu SDK offers getTotalPoiNum.
     */
    private int totalPoiNum;

    public List<PoiInfo> getAllPoi() {
        return pois;
    }


    void set(List<PoiInfo> pois, int total) {
        this.pois = pois;
        this.totalPoiNum = total;
        this.error = total == 0 ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    @Override
    public String toString() {
        return "PoiResult{error=" + error + ", total=" + totalPoiNum + "}";
    }
}
