package com.zendarel.voiceads.utils.imagecache;

/**
 * Describes one cached image: source URL, storage location, subdirectory and file name. Location
 * defaults to EXTERNAL_CACHE; DiskCache writes to the internal cache dir when no external path is
 * available.
 */
public class CacheConfig {


    private CacheLocation location = CacheLocation.EXTERNAL_CACHE;
    private String url;
    private String directory;
    private String fileName;


    /**
     * Gets the url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the location.
     *
     * @param location the new location
     */
    public void setLocation(CacheLocation location) {
        this.location = location;
    }

    /**
     * Sets the url.
     *
     * @param url the new url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Gets the directory.
     *
     * @return the directory
     */
    public String getDirectory() {
        return directory;
    }


    /**
     * Gets the default directory.
     *
     * @return the default directory
     */

    public String getDefaultDirectory(){
        // Used whenever directory is null or empty.
        return "migu_image_cache";
    }


    /**
     * Gets the file name.
     *
     * @return the file name
     */

    public String getFileName() {
        return fileName;
    }


    /**
     * Gets the location.
     *
     * @return the location
     */

    public CacheLocation getLocation() {
        return location;
    }


    public enum CacheLocation {
        INTERNAL_CACHE, //  --save in the internal storage
        EXTERNAL_CACHE//  --save in the external storage
    }

}
