/*
 * Lists AppModel entries, one item_more_apps card each with the app's name, description and image.
 * The image is taken as a drawable resource id. Only the install button reacts to taps: it passes
 * the row's index to the given ItemClickListner so the caller can act on that entry.
 */
package com.rentetec.paytapcash.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.interfaces.ItemClickListner;
import com.rentetec.paytapcash.models.AppModel;
import com.rentetec.paytapcash.utils.TextViewBold;
import com.rentetec.paytapcash.utils.TextViewRegular;

import java.util.ArrayList;

public class MoreAppsAdapters extends RecyclerView.Adapter<MoreAppsAdapters.Holder> {
    private Context context;
    /**
     * Held by reference; row i shows element i of the caller's list.
     */
    private ArrayList<AppModel> arrayList;
    private ItemClickListner itemClickListner;

    public MoreAppsAdapters(Context context, ArrayList<AppModel> arrayList, ItemClickListner itemClickListner) {
        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_apps, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        holder.tvDesc.setText(arrayList.get(position).desc);
        holder.tvName.setText(arrayList.get(position).name);
        // image must be a drawable resource id; it is passed straight to setImageResource.
        holder.ivApp.setImageResource(arrayList.get(position).image);
        holder.btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, not getAdapterPosition. If
                // items move without this row being rebound, the reported index is the one from
                // its last bind.
                itemClickListner.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        Button btnInstall;
        TextViewRegular tvDesc;
        TextViewBold tvName;
        ImageView ivApp;
        LinearLayout llCard;

        public Holder(View itemView) {
            super(itemView);
            llCard = itemView.findViewById(R.id.llCard);
            btnInstall = itemView.findViewById(R.id.btnInstall);
            // The name field is bound to the view with id tvAppName.
            tvName = itemView.findViewById(R.id.tvAppName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            ivApp = itemView.findViewById(R.id.ivApp);
        }
    }
}
