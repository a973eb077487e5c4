/*
 * Inflates the layout without attaching it, because the fragment manager adds the returned view
 * itself. It binds the view through the activities' reflective lookup, then hands it to
 * onViewReady. onDestroyView disposes the one subscription and unbinds, so both last only as long
 * as the view, which can be rebuilt while the fragment lives on.
 */
package co.dorlevio.dorlevio_base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;

/**
 * Base of the fragments: inflates getLayoutResId, binds its ButterKnife binding and hands the view
 * to onViewReady.
 */
public abstract class DorlevioBaseFragment extends Fragment {
    protected Disposable disposable;
    private Unbinder unbinder;

    protected abstract int getLayoutResId();

    protected abstract void onViewReady(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding runs before onViewReady so that bound fields are already set when subclass code
        // runs.
        unbinder = DorlevioBaseActivity.bind(this, view);
        onViewReady(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Null if onCreateView never ran, and set to null afterwards so a repeated call skips an
        // unbind that would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
