/*
 * Shows GiftVoucherModel entries in a RecyclerView, one item_gift_voucher view per entry with its
 * credit cost, price and a type icon. The icon and the currency prefix are chosen by matching
 * couponType against constants in GiftVoucherModel. A tap passes the row's current adapter
 * position to the given ItemClickListner.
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
import com.rentetec.paytapcash.models.GiftVoucherModel;
import com.rentetec.paytapcash.utils.TextViewRegular;

import java.util.ArrayList;

public class GiftVoucherAdapter extends RecyclerView.Adapter<GiftVoucherAdapter.Holder> {
    private Context context;
    private ArrayList<GiftVoucherModel.DataItem> arrayList;
    private ItemClickListner itemClickListner;

    public GiftVoucherAdapter(Context context, ArrayList<GiftVoucherModel.DataItem> arrayList, ItemClickListner itemClickListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_voucher, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // Credit text is the redeem points followed by " Credit"; for example, 500 shows as "500
        // Credit".
        holder.tvCredit.setText(arrayList.get(position).voucherRedeemPoint + " Credit");
        // Matching ignores case, and the first branch that matches wins. The first type gets a "$.
        // " prefix and the other four get "Rs. "; for example, price 10 under the second type
        // shows as "Rs. 10". A couponType that matches none of the five sets neither image nor
        // price, so a recycled holder keeps what it showed before. A null couponType throws
        // NullPointerException here.
        if (arrayList.get(position).couponType.equalsIgnoreCase(GiftVoucherModel.paypal)) {
            holder.ivType.setImageResource(R.drawable.paypal);
            holder.tvPrice.setText("$. " + arrayList.get(position).price);
        } else if (arrayList.get(position).couponType.equalsIgnoreCase(GiftVoucherModel.paytm)) {
            holder.tvPrice.setText("Rs. " + arrayList.get(position).price);
            holder.ivType.setImageResource(R.drawable.paytm);
        } else if (arrayList.get(position).couponType.equalsIgnoreCase(GiftVoucherModel.tez)) {
            holder.tvPrice.setText("Rs. " + arrayList.get(position).price);
            holder.ivType.setImageResource(R.drawable.tez_app_icon);
        } else if (arrayList.get(position).couponType.equalsIgnoreCase(GiftVoucherModel.phonepe)) {
            holder.tvPrice.setText("Rs. " + arrayList.get(position).price);
            holder.ivType.setImageResource(R.drawable.phone_pay);
        } else if (arrayList.get(position).couponType.equalsIgnoreCase(GiftVoucherModel.mobikwik)) {
            holder.tvPrice.setText("Rs. " + arrayList.get(position).price);
            holder.ivType.setImageResource(R.drawable.mobikwik);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the reported index follows the row if the list shifts after
                // binding.
                itemClickListner.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextViewRegular tvPrice, tvCredit;
        ImageView ivType;

        public Holder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            // The credit field is bound to the view with id tvPoints.
            tvCredit = itemView.findViewById(R.id.tvPoints);
            ivType = itemView.findViewById(R.id.ivType);
        }
    }
}
