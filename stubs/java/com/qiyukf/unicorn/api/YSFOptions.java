// Stand-in for the Qiyu customer service SDK (com.qiyukf.unicorn.api): the SDK options.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
}
