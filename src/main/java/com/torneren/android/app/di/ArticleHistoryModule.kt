/*
 * Koin definitions for the article view history, chained from the database down to the repository
 * and the debug view model.
 */
package com.torneren.android.app.di

import com.torneren.android.feature_article_details.data.history.ArticleDatabase
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDAO
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDBDataSource
import com.torneren.android.feature_article_details.data.history.ArticleHistoryMapper
import com.torneren.android.feature_article_details.domain.ArticleHistoryDataSource
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import com.torneren.android.feature_article_details.presentation.ArticleHistoryDebugViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The article view history: its database, data source and repository, and the debug screen's view model. */
val articleHistoryModule = module {
    // With createdAtStart the database is built when Koin starts, not at the first lookup.
    single(createdAtStart = true) { ArticleDatabase.createNewInstance(androidContext()) }
    // The DAO comes from that one shared database singleton.
    single<ArticleHistoryDAO> { get<ArticleDatabase>().articleHistoryDAO() }
    // As a factory, a new mapper is built for each lookup.
    factory { ArticleHistoryMapper() }
    single<ArticleHistoryDataSource> { ArticleHistoryDBDataSource(get(), get()) }
    single { ArticlesViewedRepository(get()) }
    // As a plain factory, each lookup builds a fresh view model that is not kept in a ViewModel
    // store.
    factory { ArticleHistoryDebugViewModel(get(), get()) }
}
