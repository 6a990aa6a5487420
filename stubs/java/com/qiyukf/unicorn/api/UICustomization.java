// Stand-in for the Qiyu customer service SDK (com.qiyukf.unicorn.api): looks of the service screen.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
}
