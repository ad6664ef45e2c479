package com.solrolor.lib.bean;

/**
 * Request body of GetOtherfile: the same fields as the GetWxOtherfile request.
 */
public class GetOtherfileRequest extends GetWxOtherfileRequest {
}
