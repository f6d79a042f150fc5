/*
 * Holds an immutable remote entry name with a file-or-folder flag, in the form FtpClient.list
 * produces.
 */
package com.dorsanor.ftp.client;

/**
 * One entry of a remote folder: a file or a folder. Entries with the same name and kind are equal.
 */
public class FtpFileInfo {
    private final String name;
    private final boolean directory;

    public FtpFileInfo(String name, boolean directory) {
        this.name = name;
        this.directory = directory;
    }

    public String getName() {
        return name;
    }

    public boolean isDirectory() {
        return directory;
    }

    @Override
    public boolean equals(Object other) {
        // A file and a folder with the same name are unequal.
        return other instanceof FtpFileInfo && ((FtpFileInfo) other).name.equals(name)
                && ((FtpFileInfo) other).directory == directory;
    }

    @Override
    public int hashCode() {
        // Hashing the name alone stays consistent with equals, since equal entries share a name;
        // name must not be null for either method.
        return name.hashCode();
    }
}
