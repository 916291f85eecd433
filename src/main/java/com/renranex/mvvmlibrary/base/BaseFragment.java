package com.renranex.mvvmlibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

/**
 * The fragment counterpart of BaseActivity. onCreate runs initParam; onCreateView inflates and
 * binds initContentView's layout; onViewCreated creates the view model (fragment-scoped), sets it
 * as the binding variable initVariableId, then runs initData and initViewObservable.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    public V binding;

    public VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initContentView(inflater, container, savedInstanceState), container, false);
        // Only a layout processed for data binding carries a "layout/..." root tag.
        Object tag = view.getTag();
        binding = tag instanceof String && ((String) tag).startsWith("layout/") ? DataBindingUtil.<V>bind(view) : null;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(BaseActivity.<VM>viewModelClass(getClass(), BaseFragment.class));
        if (binding != null) {
            binding.setVariable(initVariableId(), viewModel);
            binding.setLifecycleOwner(getViewLifecycleOwner());
        }
        getLifecycle().addObserver(viewModel);
        viewModel.getBackPressedEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                requireActivity().onBackPressed();
            }
        });
        initData();
        initViewObservable();
    }

    /**
     * The layout id to inflate.
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * The binding variable id that receives the view model (BR.viewModel).
     */
    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }
}
