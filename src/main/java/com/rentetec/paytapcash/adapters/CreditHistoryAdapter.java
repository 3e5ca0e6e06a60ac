/*
 * Shows CreditHistoryModel rows in a RecyclerView, one item_credit_history view per entry with its
 * earn type, points and date. The list is used by reference, and a tap on any row passes the row's
 * current adapter position to the given ItemClickListner.
 */
package com.rentetec.paytapcash.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.interfaces.ItemClickListner;
import com.rentetec.paytapcash.models.CreditHistoryModel;
import com.rentetec.paytapcash.utils.TextViewBold;
import com.rentetec.paytapcash.utils.TextViewRegular;

import java.util.ArrayList;

public class CreditHistoryAdapter extends RecyclerView.Adapter<CreditHistoryAdapter.Holder> {

    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear after the
     * RecyclerView is told to rebind.
     */
    private ArrayList<CreditHistoryModel.DataItem> arrayList;
    private ItemClickListner itemClickListner;

    public CreditHistoryAdapter(Context context, ArrayList<CreditHistoryModel.DataItem> arrayList, ItemClickListner itemClickListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_credit_history, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.tvName.setText(arrayList.get(position).earnType);
        // The + "" makes a String, so a numeric earnPoint is shown as its digits instead of going
        // to the setText(int) overload that expects a string resource id.
        holder.tvPoints.setText(arrayList.get(position).earnPoint + "");
        holder.tvDate.setText(arrayList.get(position).earnDate);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches the row's current place after
                // inserts or removals; RecyclerView returns NO_POSITION (-1) if the row is being
                // removed.
                itemClickListner.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextViewBold tvName, tvPoints;
        TextViewRegular tvDate;

        public Holder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            // The points view has the id tvPoint, singular.
            tvPoints = itemView.findViewById(R.id.tvPoint);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
