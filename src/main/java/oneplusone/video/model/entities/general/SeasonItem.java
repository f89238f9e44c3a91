/*
 * Pairs a season title with its episode count. The object is built by its constructor rather than
 * from JSON, and it implements Parcelable so it can go through Android Intents or Bundles.
 */
package oneplusone.video.model.entities.general;

import android.os.Parcel;
import android.os.Parcelable;

public class SeasonItem implements Parcelable {

    private String seasonTitle;

    private int seasonEpisodesSize;

    public SeasonItem(String seasonTitle, int seasonEpisodesSize){
        this.seasonTitle = seasonTitle;
        this.seasonEpisodesSize = seasonEpisodesSize;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, title first and then count;
     * changing one order without the other mixes up the data.
     */
    protected SeasonItem(Parcel in) {
        seasonTitle = in.readString();
        seasonEpisodesSize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seasonTitle);
        dest.writeInt(seasonEpisodesSize);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android requires this static CREATOR for Parcelable types; it rebuilds instances through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<SeasonItem> CREATOR = new Parcelable.Creator<SeasonItem>() {
        @Override
        public SeasonItem createFromParcel(Parcel source) {
            return new SeasonItem(source);
        }

        @Override
        public SeasonItem[] newArray(int size) {
            return new SeasonItem[size];
        }
    };

    public void setSeasonEpisodesSize(int seasonEpisodesSize){
        this.seasonEpisodesSize = seasonEpisodesSize;
    }

    public int getEpisodesSize(){
        return seasonEpisodesSize;
    }

    public String getSeasonTitle(){
        return seasonTitle;
    }

    public void setSeasonTitle(String seasonTitle){
        this.seasonTitle = seasonTitle;
    }
}
