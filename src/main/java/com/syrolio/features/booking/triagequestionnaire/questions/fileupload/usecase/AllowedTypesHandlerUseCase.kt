package com.syrolio.features.booking.triagequestionnaire.questions.fileupload.usecase

import javax.inject.Inject

class AllowedTypesHandlerUseCase @Inject constructor() {
    companion object {
        private const val FILE_FORMAT_XLS = "xls"
        private const val FILE_FORMAT_JPG = "jpg"
        private const val FILE_FORMAT_JPEG = "jpeg"
        private const val FILE_FORMAT_DOC = "doc"
        private const val FILE_FORMAT_XLSX = "xlsx"
        private const val FILE_FORMAT_DOCX = "docx"
    }

    fun execute(allowedFileTypes: List<String>): List<String> {
        val allTypes = allowedFileTypes.toMutableList()
        val alternativeTypes = mapOf(
            FILE_FORMAT_JPG to FILE_FORMAT_JPEG,
            FILE_FORMAT_JPEG to FILE_FORMAT_JPG,
            FILE_FORMAT_DOC to FILE_FORMAT_DOCX,
            FILE_FORMAT_DOCX to FILE_FORMAT_DOC,
            FILE_FORMAT_XLS to FILE_FORMAT_XLSX,
            FILE_FORMAT_XLSX to FILE_FORMAT_XLS
        )

        // For example, ["PDF", "JPG"] gives ["PDF", "JPG", "jpeg"]. Added entries are always
        // lowercase, and ["jpg", "jpeg"] gives ["jpg", "jpeg", "jpeg", "jpg"]; the duplicates are
        // harmless because the caller only checks for any case-insensitive match.
        allowedFileTypes.forEach { type ->
            if(alternativeTypes.containsKey(type.lowercase())) {
                alternativeTypes[type.lowercase()]?.let {
                    allTypes.add(it)
                }
            }
        }

        return allTypes
    }
}
