/*
 * Shows VoucherHistoryModel entries, one item_voucher_history view per redemption with payment
 * type, price, points and date. The adapter keeps the caller's list by reference. A tap passes the
 * row's current adapter position to the given ItemClickListner.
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
import com.rentetec.paytapcash.models.VoucherHistoryModel;
import com.rentetec.paytapcash.utils.TextViewBold;
import com.rentetec.paytapcash.utils.TextViewRegular;

import java.util.ArrayList;

public class VoucherHistoryAdapter extends RecyclerView.Adapter<VoucherHistoryAdapter.Holder> {
    private Context context;
    private ArrayList<VoucherHistoryModel.DataItem> arrayList;

    private ItemClickListner itemClickListner;

    public VoucherHistoryAdapter(Context context, ArrayList<VoucherHistoryModel.DataItem> arrayList, ItemClickListner itemClickListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_voucher_history, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.tvName.setText(arrayList.get(position).paymentType);
        // The price is prefixed with the R.string.Rs text and a space; for example, price 50 shows
        // as that string, a space, then 50.
        holder.tvPrice.setText(context.getString(R.string.Rs) + " " + arrayList.get(position).price);
        // The + "" turns voucherPoints into text, so a number is shown as digits rather than read
        // as a resource id.
        holder.tvPoints.setText(arrayList.get(position).voucherPoints + "");
        holder.tvDate.setText(arrayList.get(position).voucherRedeemDate);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the index matches the row's current place; it is
                // NO_POSITION (-1) while the row is being removed.
                itemClickListner.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextViewBold tvName, tvPrice;
        TextViewRegular tvPoints, tvDate;

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            // The points view has the id tvPoint, singular, the same id CreditHistoryAdapter uses
            // in its own layout.
            tvPoints = itemView.findViewById(R.id.tvPoint);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
