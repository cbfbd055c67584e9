// Replacement for the infinite indicator library (cn.lightsky.infiniteindicator, not served by any
// registry here), written from the banner's callers: told which page was tapped.
package cn.lightsky.infiniteindicator;

public interface OnPageClickListener {
    void onPageItemClick(int position, Page page);
}
