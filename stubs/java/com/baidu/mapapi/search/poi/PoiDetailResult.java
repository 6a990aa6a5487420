// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): a place detail answer (never produced here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
