package app.ads;

/**
 * Read back by AppPrefs from stored strings; toString lists all four fields and prints null ones
 * as the text null.
 */
public class AdInfo {
    @xc.a_2
    @xc.c_2("ad_id")
    public String adId;
    @xc.a_2
    @xc.c_2("ad_title")
    public String adTitle;
    @xc.a_2
    @xc.c_2("ad_type")
    public String adType;
    @xc.a_2
    @xc.c_2("ad_status")
    public String adStatus;

    public AdInfo() {

    }


    public String getAdId() {
        return adId;
    }


    public String getAdStatus() {
        return adStatus;
    }


    @Override
    public String toString() {
        return "adId='" + adId + '\'' + ", adTitle='" + adTitle + '\'' + ", adType='" + adType + '\'' + ", adStatus='" + adStatus + '\'';
    }
}
