/*
 * Declares an empty package-private class with no members, visible only within this package.
 */
package com.zendarel.voiceads.utils.download.manager;

class DownloadStub {
}
