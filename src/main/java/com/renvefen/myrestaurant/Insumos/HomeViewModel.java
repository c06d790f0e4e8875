package com.renvefen.myrestaurant.Insumos;

import androidx.lifecycle.ViewModel;

/**
 * View model the report screens obtain through ViewModelProviders. It holds no data.
 */
public class HomeViewModel extends ViewModel {
}
