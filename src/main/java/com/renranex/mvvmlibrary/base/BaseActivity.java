package com.renranex.mvvmlibrary.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the data-binding screens. V is the layout's binding class and VM the view model, which
 * is created from the second type argument through this activity's ViewModelProvider.
 *
 * onCreate runs initParam, then binds initContentView's layout and sets the view model as the
 * binding variable initVariableId, then initData and initViewObservable. A layout without a
 * generated binding is set as is and binding stays null.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    public V binding;

    public VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initViewDataBinding(savedInstanceState);
        initData();
        initViewObservable();
    }

    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = new ViewModelProvider(this).get(BaseActivity.<VM>viewModelClass(getClass(), BaseActivity.class));
        if (binding != null) {
            binding.setVariable(initVariableId(), viewModel);
            binding.setLifecycleOwner(this);
        }
        getLifecycle().addObserver(viewModel);
        viewModel.getBackPressedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                onBackPressed();
            }
        });
    }

    /**
     * The second type argument given to base by the class hierarchy of type.
     */
    @SuppressWarnings("unchecked")
    static <T> Class<T> viewModelClass(Class<?> type, Class<?> base) {
        Class<?> current = type;
        while (current.getSuperclass() != base) {
            current = current.getSuperclass();
        }
        Type superType = current.getGenericSuperclass();
        Type argument = ((ParameterizedType) superType).getActualTypeArguments()[1];
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        return (Class<T>) argument;
    }

    /**
     * The layout id to show.
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * The binding variable id that receives the view model (BR.viewModel).
     */
    public abstract int initVariableId();

    /**
     * Reads the screen's parameters, before the layout is set.
     */
    public void initParam() {
    }

    public void initData() {
    }

    /**
     * Registers the observers of the view model's LiveData.
     */
    public void initViewObservable() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }
}
