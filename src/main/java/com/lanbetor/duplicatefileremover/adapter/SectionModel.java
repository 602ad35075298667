package com.lanbetor.duplicatefileremover.adapter;

public class SectionModel {
}
