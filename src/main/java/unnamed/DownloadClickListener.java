/*
 * Handles taps on rows of the course-section list held by the adapter. Outside download mode, a
 * tap opens the player for that section. In download mode, a tap reports a finished section,
 * cancels a running download, or requests a new one and changes the row's control icon to match.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.galmetra.android.R;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.els.ElsCoursePlayer;
import com.galmetra.android.els.ctrl.ElsDownloader;
import com.galmetra.android.els.ctrl.ElsDownloaderAdapter;
import com.galmetra.android.els.domain.ElsCourseSco;

/**
 * 列表中的条目点击事件
 */
public final class DownloadClickListener implements View.OnClickListener {
    final ElsDownloaderAdapter adapter;

    public DownloadClickListener(ElsDownloaderAdapter downloaderAdapter) {
        this.adapter = downloaderAdapter;
    }

    @Override
    public void onClick(View viewEl) {
        // The row's tag carries its list position; the size check ignores taps whose position is
        // past the end of the adapter's current list.
        int position = ((Integer) viewEl.getTag()).intValue();
        if (ElsDownloaderAdapter.getScoList(this.adapter).size() > position) {
            ElsCourseSco sco = ElsDownloaderAdapter.getScoList(this.adapter).get(position);
            if (!ElsDownloaderAdapter.isDownloadMode(this.adapter)) {
                // The player receives both the section id and its course id as extras.
                Intent intent = new Intent(ElsDownloaderAdapter.getActivity(this.adapter), ElsCoursePlayer.class);
                intent.putExtra("id", sco.getId());
                intent.putExtra("course_id", sco.getCourseId());
                ElsDownloaderAdapter.getActivity(this.adapter).startActivity(intent);
                return;
            }
            ImageView imageView = (ImageView) viewEl.findViewById(R.id.control);
            Long vedioDownloadSize = sco.getVedioDownloadSize();
            Long vedioSize = sco.getVedioSize();
            // Finished means the downloaded size equals the total size and the total is positive,
            // so a section showing 0 of 0 is not treated as complete.
            if (vedioSize.equals(vedioDownloadSize) && vedioSize.longValue() > 0) {
                CommonUtil.showMsg(viewEl.getContext(), "该章节已下载完成！");
            } else if (ElsDownloader.isDownloading(sco)) {
                imageView.setImageResource(R.drawable.download_stop);
                ElsDownloader.cancelDownload(sco);
                // The listener stored for this section in the adapter's map is unregistered
                // together with the cancel.
                ElsDownloader.unregistListener(sco,
                        ElsDownloaderAdapter.getListenerMap(this.adapter).get(sco));
            } else {
                // The icon differs by whether the downloader reports it can start right away.
                if (ElsDownloader.canStartImmediate()) {
                    imageView.setImageResource(R.drawable.wait);
                } else {
                    imageView.setImageResource(R.drawable.download_wait);
                }
                ElsDownloader.DownloadListener listener = ElsDownloaderAdapter.getListener(this.adapter, sco);
                // The download only starts when the activity's check passes; the icon has already
                // been changed by this point.
                if (ElsDownloaderAdapter.getActivity(this.adapter).checkDownLoadSco()) {
                    ElsDownloader.downloadCourseSco(sco, listener);
                }
            }
        }
    }
}
