package com.zennotor.common.data;

/**
 * Built-in data used until the server's copy has been cached.
 */
public class DefaultData {
	/**
	 * The subjects (the same ids as the bundled subject icons), in the shape of a SubjectResult.
	 */
	public static final String SUBJECT_CACHE = "{\"subjects\":["
			+ "{\"id\":1,\"name\":\"语文\"},"
			+ "{\"id\":2,\"name\":\"数学\",\"enable_sync_practice\":1},"
			+ "{\"id\":3,\"name\":\"英语\"},"
			+ "{\"id\":4,\"name\":\"生物\"},"
			+ "{\"id\":5,\"name\":\"物理\"},"
			+ "{\"id\":6,\"name\":\"化学\"},"
			+ "{\"id\":7,\"name\":\"政治\"},"
			+ "{\"id\":8,\"name\":\"地理\"},"
			+ "{\"id\":9,\"name\":\"历史\"}"
			+ "]}";
}
