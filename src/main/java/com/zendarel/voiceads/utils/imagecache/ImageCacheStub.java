/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.zendarel.voiceads.utils.imagecache;

class ImageCacheStub {}
