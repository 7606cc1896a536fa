package com.google.android.ads.nativetemplates;

/** Stand-in for Google Mobile Ads (no ad server here): the look of a native template, which the stand-in template does not use. */
public class NativeTemplateStyle {
    public static final class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
