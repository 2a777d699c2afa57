package com.galsaza.adapter.tfcard;

/** Owner of an ItemAdapter; the adapter asks nothing of it. */
public interface ItemCallback {
}
