/*
 * Holds one ad's id, title, type and status as Gson reads them from the JSON keys ad_id, ad_title,
 * ad_type and ad_status; toString joins all four fields.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdInfo {
    @Expose
    @SerializedName("ad_id")
    public String adId;
    @Expose
    @SerializedName("ad_title")
    public String adTitle;
    @Expose
    @SerializedName("ad_type")
    public String adType;
    @Expose
    @SerializedName("ad_status")
    public String adStatus;

    /**
     * Gson fills the fields after this no-argument constructor runs, and any key absent from the
     * JSON leaves its field null.
     */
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
