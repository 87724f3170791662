/*
 * Row view that shows a merchant's name, built in code. Construction inflates the binding into
 * this layout. It then sets full-width, wrap-height layout params and a bottom padding taken from
 * the size_32 dimension. setPayee writes only the merchant name into the row.
 */
package app.dalnoto.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.SearchPayeeItemBinding;

import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Merchant;

public class PayeeSummaryView extends ConstraintLayout {

    private SearchPayeeItemBinding binding;

    public PayeeSummaryView(Context context) {
        super(context);
        initBinding();
    }

    private void initBinding() {
        binding = SearchPayeeItemBinding.inflate(LayoutInflater.from(getContext()), this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.size_32);
        setPadding(0, 0, 0, paddingBottom);
    }

    public void setPayee(Merchant payee) {
        binding.searchResultsPayeeName.setText(payee.getMerchantName());
    }
}
