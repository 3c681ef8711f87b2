package com.galdeza.movie.dao;

import com.galdeza.movie.model.HomeProgramItem;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * Row of table DOWNLOAD, mapped by DownloadDao: one cached film; state holds the name of the download state.
 */
public class Download {
    private String mediaId;
    private String title;
    private String image;
    private String fileName;
    private String fileSavePath;
    private String state;
    private Long progress;
    private Long fileLength;
    private String downloadUrl;

    /** The request running for this download (not stored). */
    private HttpHandler<File> handler;

    public Download() {
    }

    public Download(String mediaId) {
        this.mediaId = mediaId;
    }

    public Download(String mediaId, String title, String image, String fileName, String fileSavePath, String state, Long progress, Long fileLength, String downloadUrl) {
        this.mediaId = mediaId;
        this.title = title;
        this.image = image;
        this.fileName = fileName;
        this.fileSavePath = fileSavePath;
        this.state = state;
        this.progress = progress;
        this.fileLength = fileLength;
        this.downloadUrl = downloadUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getProgress() {
        return progress;
    }

    public void setProgress(Long progress) {
        this.progress = progress;
    }

    public Long getFileLength() {
        return fileLength;
    }

    public void setFileLength(Long fileLength) {
        this.fileLength = fileLength;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public HttpHandler<File> getHandler() {
        return handler;
    }

    public void setHandler(HttpHandler<File> handler) {
        this.handler = handler;
    }

    /**
     * The cached film as a program item, so that it opens like the other programs.
     */
    public HomeProgramItem toHomeProgram() {
        HomeProgramItem item = new HomeProgramItem();
        item.setMediaId(mediaId);
        item.setTitle(title);
        item.setImg(image);
        return item;
    }

}
