/*
 * Mutable record for one downloadable content item: text metadata, file location and size, dates
 * and plan details, two int ids, and a list of further Download objects. Each setter stores its
 * argument as given and each getter returns the stored value, with no validation, parsing or
 * copying, so reference fields stay null and int fields 0 until set.
 */
package com.raltevik.epicon.download;

import java.util.ArrayList;

public final class Download {

    /**
     * Written both by setDownload, together with filePath, and by setTitle alone.
     */
    private String title;
    private String age;
    private String category;
    /**
     * Starts at 0 until setContentID is called, so an unset id reads as 0.
     */
    private int contentID;
    private String contentType;
    private String coverImage;
    private String coverImageDownloaded;
    private String coverImageUrl;
    private String description;
    /**
     * The same list reference passed to setDownloadEpisodes is returned by getDownloadEpisodes, so
     * changes to that list are seen through this object; null until set.
     */
    private ArrayList<Download> downloadEpisodes;
    private String episodes;
    /**
     * Dates are kept as strings; nothing here parses or compares them.
     */
    private String expireDate;
    private String fileDuration;
    private String filePath;
    /**
     * Size and duration are strings too, so any arithmetic on them must parse them first.
     */
    private String fileSize;
    private String genre;
    /**
     * A String rather than a boolean, read through isDownloading and written through
     * setDownloading as given.
     */
    private String isDownloading;
    private String planType;
    private String renewed;
    private String shortDescription;
    private String startDate;
    /**
     * Like contentID, reads as 0 until setUserID is called.
     */
    private int userID;

    /**
     * Sets only title and filePath, leaves every other field as it was, and returns this object so
     * it can be used inline; for example, new Download().setDownload(name, path) yields a ready
     * entry with those two values.
     */
    public final Download setDownload(String name, String path) {

        this.title = name;
        this.filePath = path;
        return this;
    }

    public final String getAge() {
        return age;
    }

    public final void setAge(String str) {
        this.age = str;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String str) {
        this.category = str;
    }

    public final int getContentID() {
        return contentID;
    }

    public final void setContentID(int i) {
        this.contentID = i;
    }

    public final String getContentType() {
        return contentType;
    }

    public final void setContentType(String str) {
        this.contentType = str;
    }

    public final String getCoverImage() {
        return coverImage;
    }

    public final void setCoverImage(String str) {
        this.coverImage = str;
    }

    public final String getCoverImageDownloaded() {
        return coverImageDownloaded;
    }

    public final void setCoverImageDownloaded(String str) {
        this.coverImageDownloaded = str;
    }

    public final String getCoverImageUrl() {
        return coverImageUrl;
    }

    public final void setCoverImageUrl(String str) {
        this.coverImageUrl = str;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final ArrayList<Download> getDownloadEpisodes() {
        return downloadEpisodes;
    }

    public final void setDownloadEpisodes(ArrayList<Download> arrayList) {
        this.downloadEpisodes = arrayList;
    }

    public final String getEpisodes() {
        return episodes;
    }

    public final void setEpisodes(String str) {
        this.episodes = str;
    }

    public final String getExpireDate() {
        return expireDate;
    }

    public final void setExpireDate(String str) {
        this.expireDate = str;
    }

    public final String getFileDuration() {
        return fileDuration;
    }

    public final void setFileDuration(String str) {
        this.fileDuration = str;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(String str) {
        this.filePath = str;
    }

    public final String getFileSize() {
        return fileSize;
    }

    public final void setFileSize(String str) {
        this.fileSize = str;
    }

    public final String getGenre() {
        return genre;
    }

    public final void setGenre(String str) {
        this.genre = str;
    }

    /**
     * Despite the boolean-style name, returns the stored String, which may be null.
     */
    public final String isDownloading() {
        return isDownloading;
    }

    public final void setDownloading(String str) {
        this.isDownloading = str;
    }

    public final String getPlanType() {
        return planType;
    }

    public final void setPlanType(String str) {
        this.planType = str;
    }

    public final String getRenewed() {
        return renewed;
    }

    public final void setRenewed(String str) {
        this.renewed = str;
    }

    public final String getShortDescription() {
        return shortDescription;
    }

    public final void setShortDescription(String str) {
        this.shortDescription = str;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final void setStartDate(String str) {
        this.startDate = str;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final int getUserID() {
        return userID;
    }

    public final void setUserID(int i) {
        this.userID = i;
    }
}
