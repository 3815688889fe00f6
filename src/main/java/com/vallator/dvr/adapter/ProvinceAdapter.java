/*
 * Shows a list of province name strings, one text row each, and reports taps to an optional
 * OnProvinceClickListener with the row view and its position. Rows get their text in
 * ProvinceViewHolder.bind. The adapter reads from the list given at construction and does not
 * change it.
 */
package com.vallator.dvr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallator.haikanghuiyan.R;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> {
    private List<String> provinces;

    private Context context;

    private OnProvinceClickListener clickListener;

    private RecyclerView recyclerView;

    public ProvinceAdapter(RecyclerView recyclerView, Context context, List<String> list) {
        this.context = context;
        this.provinces = list;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceViewHolder holder, int position) {
        // The tap handler is attached only when a listener is already set at bind time. So
        // setOnItemClickListener must come before rows are bound, and rows bound earlier stay
        // without a handler until they are rebound.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position at tap time rather than the bind-time
                    // position, so the reported index follows the row's current place in the
                    // layout.
                    int position = holder.getLayoutPosition();
                    clickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.bind(position, getItem(position));
    }

    @NonNull
    @Override
    public ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from the stored context with attachToRoot false, because RecyclerView
        // attaches them.
        View view = LayoutInflater.from(context).inflate(R.layout.dvr_popdialog_province_icon, parent, false);
        return new ProvinceViewHolder(view);
    }

    class ProvinceViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public ProvinceViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.pop_province_icon);
        }

        public void bind(int position, String province) {
            nameText.setText(province);
        }
    }

    private String getItem(int position) {
        return provinces != null ? provinces.get(position) : null;
    }

    public void setOnItemClickListener(OnProvinceClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * item点击事件接口
     */
    public interface OnProvinceClickListener {
        void onItemClick(View view, int position);
    }
}
