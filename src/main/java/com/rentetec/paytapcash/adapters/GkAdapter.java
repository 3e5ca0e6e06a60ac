/*
 * Shows each string of a given array as one item_gk row, with the text in tvOption. The number of
 * rows is the array length. The array is not copied, and a tap on the option runs a listener whose
 * body is empty.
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
import com.rentetec.paytapcash.utils.TextViewRegular;

public class GkAdapter extends RecyclerView.Adapter<GkAdapter.Holder> {
    private Context context;

    /**
     * Used by reference; index i in the array is row i. A null array would throw in getItemCount.
     */
    private String[] array;

    private ItemClickListner itemClickListner;

    public GkAdapter(Context context, String[] array, ItemClickListner itemClickListner) {
        this.context = context;
        this.array = array;
        this.itemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gk, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // Indexes the array directly by the bind position, which stays within 0 to length-1
        // because getItemCount returns array.length.
        holder.tvOption.setText(array[position]);
        holder.tvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.length;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextViewRegular tvOption;

        public Holder(View itemView) {
            super(itemView);
            tvOption = itemView.findViewById(R.id.tvOption);
        }
    }
}
