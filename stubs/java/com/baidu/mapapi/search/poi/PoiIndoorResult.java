// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): an indoor search answer (never produced here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
