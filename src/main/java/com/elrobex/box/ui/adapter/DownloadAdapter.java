package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.elrobex.box.R;
import com.elrobex.box.ui.utils.AppUtils;

import java.util.List;

/**
 * Rows of Aria download tasks: name, progress, speed or percent, and one button that pauses a
 * running task, resumes any other unfinished one, or installs a finished APK. Rows are matched to
 * Aria's updates by entity key (the download url), so group entities find no row and are ignored.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The caller's list is kept as given. updateState and setProgress change it in place.
     */
    private final List<DownloadEntity> mData;
    /** Id of the task whose APK was last sent to the installer; -1 before that. */
    private long mTaskId = -1;

    public DownloadAdapter(Context context, List<DownloadEntity> data) {
        mContext = context;
        mData = data;
    }

    /** Redraws the row of entity after a state change; a cancelled task's row is removed. */
    public void updateState(AbsEntity entity) {
        // Rows are found by key on each call, so a position cached from an earlier call may be out
        // of date.
        int i = indexOf(entity);
        if (i < 0) return;
        if (entity.getState() == IEntity.STATE_CANCEL) {
            // Removing the row before notifying shifts every later row up by one, as
            // notifyItemRemoved expects.
            mData.remove(i);
            notifyItemRemoved(i);
        } else {
            mData.set(i, (DownloadEntity) entity);
            notifyItemChanged(i);
        }
    }

    /** Redraws the progress of entity's row; the payload keeps the row from flashing. */
    public void setProgress(AbsEntity entity) {
        int i = indexOf(entity);
        if (i < 0) return;
        mData.set(i, (DownloadEntity) entity);
        // The percent is only a payload marker. This adapter has no payload overload of
        // onBindViewHolder, so the full bind still runs.
        notifyItemChanged(i, entity.getPercent());
    }

    /** The task that was installed last, so the screen can remove it once the app is installed. */
    public long getTaskId() {
        return mTaskId;
    }

    private int indexOf(AbsEntity entity) {
        for (int i = 0; i < mData.size(); i++) {
            // A linear scan that returns the first row with the same key; duplicate keys would
            // only ever update the first.
            if (mData.get(i).getKey().equals(entity.getKey())) return i;
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DownloadEntity entity = mData.get(position);
        int state = entity.getState();
        holder.name.setText(entity.getFileName());
        holder.progress.setProgress(entity.getPercent());
        // Speed is shown only while running; any other state shows the percent, e.g. "42%".
        holder.speed.setText(state == IEntity.STATE_RUNNING ? entity.getConvertSpeed() : entity.getPercent() + "%");
        holder.button.setText(buttonText(state));
        // state is read at bind time, so a tap acts on the state the row was last drawn with. Each
        // state change must rebind the row, which updateState does.
        holder.button.setOnClickListener(v -> {
            switch (state) {
                case IEntity.STATE_RUNNING:
                    Aria.download(mContext).load(entity.getId()).stop();
                    break;
                case IEntity.STATE_COMPLETE:
                    // Recorded before the installer starts, so getTaskId already names this task
                    // while installation is under way.
                    mTaskId = entity.getId();
                    AppUtils.installApk(mContext, entity.getFilePath());
                    break;
                default:
                    // Every state other than running or complete resumes, including stopped,
                    // failed and the waiting states.
                    Aria.download(mContext).load(entity.getId()).resume();
                    break;
            }
        });
    }

    private static String buttonText(int state) {
        switch (state) {
            case IEntity.STATE_RUNNING:
                return "暂停";
            case IEntity.STATE_COMPLETE:
                return "安装";
            // The three states before running share one label.
            case IEntity.STATE_WAIT:
            case IEntity.STATE_PRE:
            case IEntity.STATE_POST_PRE:
                return "等待中···";
            case IEntity.STATE_STOP:
                return "恢复下载";
            case IEntity.STATE_FAIL:
                return "重试";
            default:
                return "开始下载";
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ProgressBar progress;
        TextView speed;
        Button button;

        ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.download_name);
            progress = v.findViewById(R.id.download_progress);
            speed = v.findViewById(R.id.download_speed);
            button = v.findViewById(R.id.download_button);
        }
    }
}
