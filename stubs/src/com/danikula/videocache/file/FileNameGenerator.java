// Stand-in for videocache (com.danikula.videocache), not served by the registry: only the members this app calls.
package com.danikula.videocache.file;

/**
 * Names the cache file of a URL.
 */
public interface FileNameGenerator {
    String generate(String url);
}
