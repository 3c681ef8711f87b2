package com.zendarel.voiceads.utils.download.data;

/**
 * One download: what to fetch and where, and how far it got. Status: 0 waiting, 1 started,
 * 2 running, 3 finished, 4 stopped, 5 failed.
 */
public class DownloadTask {
	private long id;
	private String url;
	private String title;
	private String savePath;
	private String filePath;
	private String mimeType;
	private String eTag;
	private String additionalInfo;
	private byte[] postData;
	private int type;
	private int status;
	private int errorCode;
	private int retryCount;
	private int progress;
	private long currentBytes;
	private long totalBytes;
	private boolean visible;
	private boolean range;
	private boolean cover;
	private boolean deleteDb;
	private boolean foreground;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getETag() {
		return eTag;
	}

	public void setETag(String eTag) {
		this.eTag = eTag;
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public byte[] getPostData() {
		return postData;
	}

	public void setPostData(byte[] postData) {
		this.postData = postData;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public long getCurrentBytes() {
		return currentBytes;
	}

	public void setCurrentBytes(long currentBytes) {
		this.currentBytes = currentBytes;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isRange() {
		return range;
	}

	public void setRange(boolean range) {
		this.range = range;
	}

	public boolean isCover() {
		return cover;
	}

	public void setCover(boolean cover) {
		this.cover = cover;
	}

	public boolean isDeleteDb() {
		return deleteDb;
	}

	public void setDeleteDb(boolean deleteDb) {
		this.deleteDb = deleteDb;
	}

	public void setForeground(boolean foreground) {
		this.foreground = foreground;
	}

	public long getTotalSize() {
		return totalBytes;
	}

	/** A task that has not finished yet is not installed. */
	public boolean isIgnored() {
		return status != 3;
	}

	/** Whether the task's record goes once it has finished. */
	public boolean isRemovable() {
		return deleteDb;
	}
}
