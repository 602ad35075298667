/*
 * Serializable record of one captured notification: its text fields, its icons and picture as byte
 * arrays, its content Intent as marshalled bytes, a blocked flag and a timestamp. compareTo puts
 * blocked entries ahead of unblocked ones, and toString builds a multi-line dump of the fields for
 * logging.
 */
package com.zennolin.cleaner.noticleaner;

import java.io.Serializable;

public class JunkNotification implements Serializable, Comparable<JunkNotification> {
    /**
     * String fields start as "" so readers can call methods on them without a null check, unless a
     * producer stores null.
     */
    public String package_name = "";
    public String title = "";
    public String title_big = "";
    public String text = "";
    public String subtext = "";
    public String infotext = "";
    public String summarytext = "";
    public String bigtext = "";

    public byte[] small_icon;
    /**
     * JunkNotificationAdapter decodes these bytes with BitmapFactory.decodeByteArray, so they must
     * hold an encoded image.
     */
    public byte[] large_icon;
    public byte[] large_icon_big;
    public byte[] picture;

    public String textlines = "";
    public String template = "";
    public String displayname = "";
    public String conversationtitle = "";
    public String message = "";
    public String ticker = "";

    /**
     * Bytes that JunkNotificationAdapter turns back into an Intent through
     * ParcelableUtil.unmarshall with Intent.CREATOR.
     */
    public byte[] intent;
    public boolean isBlocked;
    public boolean isNotEmpty;
    /**
     * Epoch milliseconds as decimal text, which JunkNotificationAdapter parses with
     * Long.parseLong.
     */
    public String time = "";

    @Override
    public int compareTo(JunkNotification pkg) {
        // The arguments are reversed so true sorts first. A blocked this against an unblocked pkg
        // gives compare(false, true) = -1, which places this earlier. Equal flags give 0.
        return Boolean.compare(pkg.isBlocked, this.isBlocked);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Package Name=").append(package_name).append("\n");
        builder.append("Title=").append(title).append("\n");
        builder.append("Title Big=").append(title_big).append("\n");
        builder.append("Text=").append(text).append("\n");
        builder.append("Subtext=").append(subtext).append("\n");
        builder.append("InfoText=").append(infotext).append("\n");
        builder.append("SummaryText=").append(summarytext).append("\n");
        builder.append("BigText=").append(bigtext).append("\n");
        // Byte arrays go through String.valueOf, so these lines show the array's type and identity
        // hash, or "null", not its contents.
        builder.append("SmallIcon=").append(small_icon).append("\n");
        builder.append("LargeIcon=").append(large_icon).append("\n");
        builder.append("LargeIconBig=").append(large_icon_big).append("\n");
        builder.append("Picture=").append(picture).append("\n");
        builder.append("TextLines=").append(textlines).append("\n");
        builder.append("Template=").append(template).append("\n");
        builder.append("DisplayName=").append(displayname).append("\n");
        builder.append("ConvTitle=").append(conversationtitle).append("\n");
        builder.append("Message=").append(message).append("\n");
        builder.append("Ticker=").append(ticker).append("\n");
        builder.append("Intent=").append(intent).append("\n");
        builder.append("time=").append(time).append("\n");


        return builder.toString();
    }


}
