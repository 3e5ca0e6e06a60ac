/*
 * Builds a fixed four-row settings menu from two parallel resource arrays, an icon and a label per
 * row. It needs no data from the caller. A tap passes the row index, 0 to 3, to the listener, so
 * the caller's mapping must follow the array order: credit history, voucher history, share,
 * logout.
 */
package com.rentetec.paytapcash.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.interfaces.ItemClickListner;
import com.rentetec.paytapcash.utils.TextViewBold;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.Holder> {
    /**
     * Parallel to nameArray: index i of each describes the same row. The row count comes from this
     * array, so nameArray must have at least as many entries.
     */
    private int[] iconArray = {R.drawable.dollar_coin, R.drawable.ic_redeem_black_24dp, R.drawable.ic_share_black_24dp, R.drawable.ic_power_settings_new_black_24dp};
    private int[] nameArray = {R.string.label_credit_history, R.string.label_giftvoucher_history, R.string.label_share, R.string.label_logout};
    private Context context;

    private ItemClickListner itemClickListner;

    public SettingAdapter(Context context, ItemClickListner itemClickListner) {
        this.context = context;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // The index comes from the holder rather than the bind parameter; with this fixed list it
        // is the row's place, for example 2 gives the share icon and label.
        holder.ivIcon.setImageResource(iconArray[holder.getAdapterPosition()]);
        holder.tvName.setText(nameArray[holder.getAdapterPosition()]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the row index to the caller, for example 3 for the logout row.
                itemClickListner.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconArray.length;
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextViewBold tvName;

        public Holder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

}
