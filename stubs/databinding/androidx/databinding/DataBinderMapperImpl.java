/*
 * Stands in for the mapper the Android Gradle plugin generates in every app that uses data
 * binding: DataBindingUtil's static initialiser creates it, and it merges the app's own mapper
 * (com.zennolin.cleaner.DataBinderMapperImpl), which brings in the libraries' mappers.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zennolin.cleaner.DataBinderMapperImpl());
    }
}
