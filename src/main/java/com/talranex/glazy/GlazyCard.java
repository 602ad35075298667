/*
 * Holds the look of one pager card, with defaults filled in. Each withX method sets a field and
 * returns the same card so calls can be chained, and the getters hand the values back. Only title,
 * subtitle, description, image, cut type and cut height have setters, so every other field keeps
 * the default given here.
 */
package com.talranex.glazy;

import android.graphics.Color;

import com.talranex.glazy.views.GlazyImageView;

import java.io.Serializable;

/**
 * The data of one pager card: image, title, subtitle and description, with the text sizes in dp.
 * It travels in a fragment's arguments, so it is Serializable.
 */
public class GlazyCard implements Serializable {
    private int backgroundColor = Color.WHITE;
    private String description = "";
    /**
     * Stays 0 until withImageRes is called; GlazyImageView.setImageRes takes 0 as no picture.
     */
    private int imageRes;
    private String title = "";
    private String subTitle = "";
    private int titleColor = Color.WHITE;
    private int subTitleColor = Color.WHITE;
    /**
     * These sizes and spacings are in dp and still have to be turned into pixels, for example with
     * Utils.dpToPx: 28 dp at density 2.0 gives 56 px.
     */
    private int titleSizeDP = 28;
    private int subTitleSizeDP = 16;
    private int textMarginDP = 16;
    private int lineSpacingDP = 6;
    private boolean autoTint = true;
    private int tintColor = Color.BLACK;
    private int tintAlpha = 90;
    /**
     * With the two fields after it, describes the lower edge: the cut shape, how many waves span
     * the width and how tall the cut band is.
     */
    private GlazyImageView.ImageCutType imageCutType = GlazyImageView.ImageCutType.WAVE;
    private int imageCutCount = 2;
    private int imageCutHeightDP = 30;

    /**
     * Returns this card so calls chain, for example new GlazyCard().withTitle(a).withSubTitle(b).
     */
    public GlazyCard withTitle(String title) {
        this.title = title;
        return this;
    }

    public GlazyCard withSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public GlazyCard withDescription(String description) {
        this.description = description;
        return this;
    }

    public GlazyCard withImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public GlazyCard withImageCutType(GlazyImageView.ImageCutType imageCutType) {
        this.imageCutType = imageCutType;
        return this;
    }

    public GlazyCard withImageCutHeightDP(int imageCutHeightDP) {
        this.imageCutHeightDP = imageCutHeightDP;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getDescription() {
        return description;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSizeDP() {
        return titleSizeDP;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getSubTitleColor() {
        return subTitleColor;
    }

    public int getSubTitleSizeDP() {
        return subTitleSizeDP;
    }

    public int getTextmatginDP() {
        return textMarginDP;
    }

    public int getLineSpacingDP() {
        return lineSpacingDP;
    }

    public boolean isAutoTint() {
        return autoTint;
    }

    public int getTintColor() {
        return tintColor;
    }

    public int getTintAlpha() {
        return tintAlpha;
    }

    public GlazyImageView.ImageCutType getImageCutType() {
        return imageCutType;
    }

    public int getImageCutCount() {
        return imageCutCount;
    }

    public int getImageCutHeightDP() {
        return imageCutHeightDP;
    }
}
