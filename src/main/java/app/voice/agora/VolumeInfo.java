/*
 * Holds one speaker's uid as text and that speaker's reported volume.
 */
package app.voice.agora;

public final class VolumeInfo {
    public String uid;
    public int volume;
}
