/*
 * Stand-in for the CyleLin ad SDK's download-dialog listener (download.DownloadDialogClickListener); the stand-in's ads
 * download nothing, so they hand out none.
 */
package download;

public interface DownloadDialogClickListener {
}
