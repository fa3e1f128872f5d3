/*
 * Shows in-app purchase items in a RecyclerView, one content_star row per item with its star count
 * and price. Each price button gets a purchase handler that carries this adapter and that row's
 * item.
 */
package net.ixrovio.ui.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.List;

import app.handlers.PurchaseClickHandler;

import net.ixrovio.IAP;
import net.ixrovio.R;

// Simple adapter class with RecyclerView.
public final class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.PriceViewHolder> {

  /**
   * getItemCount and onBindViewHolder read this list directly, so the row count always equals its
   * current size.
   */
  public final List<IAP> iaps;

  public StoreAdapterListener listener;

  public interface StoreAdapterListener {
  }

  public StoreAdapter(List<IAP> iaps) {
    this.iaps = iaps;
  }

  public static final class PriceViewHolder extends RecyclerView.ViewHolder {
    public TextView starText;
    public Button priceButton;

    public PriceViewHolder(View view) {
      super(view);
      starText = view.findViewById(R.id.tvStar);
      priceButton = view.findViewById(R.id.btnPrice);
    }
  }

  @Override
  public final int getItemCount() {
    return iaps.size();
  }

  @Override
  public final void onBindViewHolder(PriceViewHolder holder, int position) {
    IAP iap = iaps.get(position);
    // Formats with the device's default locale, so 12000 stars show as "12,000" in a US locale.
    holder.starText.setText(NumberFormat.getInstance().format(iap.star));
    holder.priceButton.setText(iap.price);
    // A new handler is attached on every bind, so a recycled row's button always acts on the item
    // now at its position.
    holder.priceButton.setOnClickListener(new PurchaseClickHandler(this, 1, iap));
  }

  @Override
  public final PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to parent itself.
    return new PriceViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.content_star, parent, false));
  }
}
